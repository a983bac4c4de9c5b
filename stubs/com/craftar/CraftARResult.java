// Stand-in for CraftAR's search result: the matched item and its score (0..100).
package com.craftar;

public class CraftARResult {
    public static class Item {
        private final String name;

        Item(String name) {
            this.name = name;
        }

        public String getItemName() {
            return name;
        }
    }

    private final Item item;
    private final int score;

    CraftARResult(String itemName, int score) {
        this.item = new Item(itemName);
        this.score = score;
    }

    public Item getItem() {
        return item;
    }

    public int getScore() {
        return score;
    }
}
