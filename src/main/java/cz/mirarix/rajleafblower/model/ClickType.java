/*
 * Allowed click-type config values; LeafBlowerManager.getClickType reports the loaded one.
 */
package cz.mirarix.rajleafblower.model;

public enum ClickType {
    LEFT,
    RIGHT,
    BOTH
}
