// Stand-in for the Play billing helper's inventory: the purchases the user owns.
package com.google.android.trivialdrive.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<Purchase> purchases;

    Inventory(List<Purchase> purchases) {
        this.purchases = new ArrayList<>(purchases);
    }

    public List<Purchase> getAllPurchases() {
        return purchases;
    }
}
