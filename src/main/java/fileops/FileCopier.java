package fileops;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileCopier {
    /** Copies source into directory (made when missing) under the same name. */
    public static void copyToDirectory(File source, File directory) throws IOException {
        // isDirectory comes first, since mkdirs returns false for a folder that already exists.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // An existing file of the same name is overwritten.
        Files.copy(source.toPath(), new File(directory, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
