// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.inventory;

/** 36 storage slots (slot 0 is the main hand) and the off hand as slot 40. */
public class PlayerInventory {
    private static final int OFF_HAND = 40;
    private final ItemStack[] contents = new ItemStack[41];

    public ItemStack[] getContents() { return contents.clone(); }
    public void setContents(ItemStack[] items) { System.arraycopy(items, 0, contents, 0, contents.length); }

    public void addItem(ItemStack item) {
        // This never stacks, and a full inventory silently loses the item.
        for (int slot = 0; slot < OFF_HAND - 4; slot++) {
            if (contents[slot] == null) {
                contents[slot] = item;
                return;
            }
        }
    }

    public ItemStack getItemInMainHand() { return contents[0]; }
    public void setItemInMainHand(ItemStack item) { contents[0] = item; }
    public ItemStack getItemInOffHand() { return contents[OFF_HAND]; }
    public void setItemInOffHand(ItemStack item) { contents[OFF_HAND] = item; }
}
