package qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Qualifies the default executor. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultExecutor {
}
