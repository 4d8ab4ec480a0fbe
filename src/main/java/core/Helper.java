package core;

/**
 * The application's shared helper object, handed out by KernleAp.getHelper().
 */
public final class Helper {
}
