/*
 * Retrofit builds service methods that return ApiCall through Adapter, which wraps each raw Call
 * in a Delegate; the Delegate forwards every operation to the wrapped call and changes only how
 * execute reports an IOException.
 */
package http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A Retrofit call whose execute() declares no IOException, for the service methods that the Java
 * coroutine bodies call: invokeSuspend can declare no checked exception. An IOException still
 * reaches the caller unchanged. The methods called only from Kotlin return retrofit2.Call.
 */
public interface ApiCall<T> extends Call<T> {
    @Override
    Response<T> execute();

    /** Makes the service methods that return ApiCall. */
    final class Adapter extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Null tells Retrofit this factory does not handle the type, so methods returning
            // retrofit2.Call fall through to its built-in adapter.
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            // The first type argument is the body type, e.g. ApiCall<Account> yields Account for
            // the converter; a raw ApiCall is not a ParameterizedType and fails this cast.
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new Delegate<>(call);
                }
            };
        }
    }

    final class Delegate<T> implements ApiCall<T> {
        private final Call<T> call;

        Delegate(Call<T> call) {
            this.call = call;
        }

        @Override
        public Response<T> execute() {
            try {
                return call.execute();
            } catch (IOException e) {
                // rethrow always throws, with E inferred as RuntimeException so no throws clause
                // is needed; the outer throw only tells the compiler the method ends here.
                throw Delegate.<RuntimeException>rethrow(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> E rethrow(Throwable e) throws E {
            // The cast is erased and never checked, so the original IOException leaves unchanged.
            throw (E) e;
        }

        @Override
        public void enqueue(retrofit2.Callback<T> callback) {
            call.enqueue(callback);
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public ApiCall<T> clone() {
            return new Delegate<>(call.clone());
        }

        @Override
        public okhttp3.Request request() {
            return call.request();
        }

        @Override
        public okio.Timeout timeout() {
            return call.timeout();
        }
    }
}
