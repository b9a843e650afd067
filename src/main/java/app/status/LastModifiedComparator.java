/*
 * Raw Comparator that casts both arguments to File, so other types throw ClassCastException; one
 * shared instance is made in the static initializer.
 */
package app.status;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
    public static final LastModifiedComparator INSTANCE;

    // Orders the most recently modified files first.
    @Override
    public final int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        // With times 200 and 100 the result is -1, so the 200 file sorts first; equal times give
        // 0.
        return firstFile.lastModified() < secondFile.lastModified() ? 1 : firstFile.lastModified() > secondFile.lastModified() ? -1 : 0;
    }

    static {
        INSTANCE = new LastModifiedComparator();
    }
}
