/*
 * Saves a request of type T to a file with metadata, returning a boolean result.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileSaver<T> {
    boolean save(@NonNull T request, @NonNull File file, @NonNull FileMetadata metadata);
}
