package backend;

/**
 * Stand-in for the vendor backend: a refused request. It is answered with HTTP 200 and the
 * envelope {"code": code, "msg": message}, as the app's ResponseBodyConverter expects.
 */
public class ApiError extends RuntimeException {
    private final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
