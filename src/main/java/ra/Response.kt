package ra

import okhttp3.ResponseBody
import retrofit2.Response

/*
 * Retrofit's Response under its shrunk name w0_2, with its fields read as the files read them:
 * a / raw / rawResponse = raw(), b / body = body(), c / errorBody = errorBody(); on OkHttp's
 * response X = isSuccessful, and on a body t() = string().
 */

typealias w0_2<T> = Response<T>

val <T> Response<T>.b: T? get() = body()

val <T> Response<T>.body: T? get() = body()

val Response<*>.a: okhttp3.Response get() = raw()

val Response<*>.raw: okhttp3.Response get() = raw()

val Response<*>.rawResponse: okhttp3.Response get() = raw()

val Response<*>.c: ResponseBody? get() = errorBody()

val Response<*>.errorBody: ResponseBody? get() = errorBody()

val okhttp3.Response.X: Boolean get() = isSuccessful

fun ResponseBody.t(): String = string()
