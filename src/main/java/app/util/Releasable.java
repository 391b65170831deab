/*
 * One-method contract: release frees whatever the implementer holds.
 */
package app.util;

/** Something holding resources (a player, a surface) until release is called. */
public interface Releasable {
    void release();
}
