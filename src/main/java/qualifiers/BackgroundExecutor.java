package qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Qualifies the background executor. */
@Retention(RetentionPolicy.RUNTIME)
public @interface BackgroundExecutor {
}
