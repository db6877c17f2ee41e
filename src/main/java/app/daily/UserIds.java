package app.daily;

/**
 * User ids are the server's record ids; a stored id is valid once the server has given one.
 */
public final class UserIds {

    public static boolean isValid(int userId) {
        return userId > 0;
    }
}
