package app.ogury;

/**
 * OguryEmptyHelper
 */
public final class OguryEmptyHelper {
}
