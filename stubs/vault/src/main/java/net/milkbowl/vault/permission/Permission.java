// Stand-in for Vault and an economy plugin, not the real ones (see README.md).
package net.milkbowl.vault.permission;

/**
 * The permission service; the plugin only fetches it.
 */
public class Permission {
}
