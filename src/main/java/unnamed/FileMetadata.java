package unnamed;

public class FileMetadata {
}
