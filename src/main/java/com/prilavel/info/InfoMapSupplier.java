/*
 * For any nonzero kind, builds a new integer-to-integer map from ArabicFormTable on each call.
 * Kind 0 throws IllegalArgumentException naming the kind.
 */
package com.prilavel.info;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.functions.Function0;

import app.tafsir.document.ArabicFormTable;

public final class InfoMapSupplier implements Function0 {
    public final int kind;

    public InfoMapSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if(this.kind != 0) {
            // Maps the first value of each table row to its second value.
            MapBuilder builder = new MapBuilder<>();
            final int[][] formTable = ArabicFormTable.formTable;

            // Reads exactly 183 rows, each needing at least two columns, or indexing throws. When
            // a first value repeats, the later row's second value replaces the earlier one.
            for(int i = 0; i < 183; i++) {
                builder.put(formTable[i][0], formTable[i][1]);
            }
            return builder.build();
        }
        else {
            throw new IllegalArgumentException("kind " + kind);
        }
    }

}
