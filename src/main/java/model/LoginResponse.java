/*
 * Read-only reply holding a success flag; nothing here sets it, so it is false unless filled from
 * outside.
 */
package model;

public final class LoginResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
