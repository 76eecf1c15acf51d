package account;

/**
 * How the account signed in; the value is what LoginSession saves as the platform.
 */
public enum LoginPlatform {
    EMAIL("email");

    private final String value;

    LoginPlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
