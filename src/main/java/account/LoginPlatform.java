/*
 * Lists the ways of signing in; EMAIL, the only one, maps to the lowercase string that getValue
 * returns.
 */
package account;

/**
 * How the user signed in; the value is what LoginSession stores and the server is sent.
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
