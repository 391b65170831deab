package app.ogury;

/**
 * OguryEmptyHolder
 */
public final class OguryEmptyHolder {
}
