/*
 * Wraps another okio FileSystem and forwards each operation to delegate after a checkArgs call on
 * every path argument. Its main addition is in sink: it walks up from the target's parent to the
 * nearest existing ancestor and creates the missing directories from the top down. list and
 * listOrNull return sorted copies of the delegate's results, and metadataOrNull passes symlink
 * targets through on a copy.
 */
package app.fs.checked

import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Sink
import okio.Source
import java.io.IOException

/**
 * File system wrapper that creates missing parent directories before opening a sink.
 */
class CheckedFileSystem(
    val delegate: FileSystem,
) : FileSystem() {
    override fun source(file: Path): Source {
        file.checkArgs("source", "file")
        return delegate.source(file)
    }

    override fun sink(file: Path, mustCreate: Boolean): Sink {
        // Create missing parent directories
        file.parent?.let { dir ->
            // Collect the series of directories leading to dir, skipping those that already exist
            val createPaths = ArrayDeque<Path>()
            // Walks upward from the parent, and addFirst keeps the outermost missing directory at
            // the front. For example, writing /a/b/c/f.txt when only /a exists yields [/a/b,
            // /a/b/c].
            var createPath: Path? = dir
            // The loop ends at the first ancestor that exists, or past the root, where parent is
            // null.
            while (createPath != null && !exists(createPath)) {
                createPaths.addFirst(createPath)
                createPath = createPath.parent
            }
            // Create these directories in order
            for (createDir in createPaths) {
                createDir.checkArgs("createDirectory", "dir")
                // createDirectory creates one level only, so parents must be created first. A failure
                // is accepted when a directory already exists there.
                if (runCatching { delegate.createDirectory(createDir) }.isFailure) {
                    // Reads the path from the delegate to tell a directory that now exists apart
                    // from a file or a failed creation.
                    val metadata = delegate.metadataOrNull(createDir)
                    if (metadata == null || !metadata.isDirectory) {
                        throw IOException("failed to create directory: $createDir")
                    }
                }
            }
        }

        // Runs only after every missing parent exists; mustCreate is left to the delegate.
        file.checkArgs("sink", "file")
        return delegate.sink(file, mustCreate)
    }

    override fun metadataOrNull(path: Path): FileMetadata? {
        path.checkArgs("metadataOrNull", "path")
        val metadata = delegate.metadataOrNull(path) ?: return null
        // Without a symlink target the delegate's metadata is returned as is; otherwise a copy
        // with the same target is returned.
        val symlinkTarget = metadata.symlinkTarget ?: return metadata
        return metadata.copy(symlinkTarget = symlinkTarget)
    }

    override fun list(dir: Path): List<Path> {
        dir.checkArgs("list", "dir")
        // Copies the result into a mutable list and sorts it by Path ordering, so callers see the
        // same order whatever order the delegate returns.
        return delegate.list(dir).toMutableList().apply { sort() }
    }

    override fun openReadOnly(file: Path): FileHandle {
        file.checkArgs("openReadOnly", "file")
        return delegate.openReadOnly(file)
    }

    override fun delete(path: Path, mustExist: Boolean) {
        path.checkArgs("delete", "path")
        delegate.delete(path, mustExist)
    }

    override fun canonicalize(path: Path): Path {
        path.checkArgs("canonicalize", "path")
        return delegate.canonicalize(path)
    }

    override fun listOrNull(dir: Path): List<Path>? {
        dir.checkArgs("listOrNull", "dir")
        // Sorted the same way as list; a null from the delegate stays null.
        return delegate.listOrNull(dir)?.toMutableList()?.apply { sort() }
    }

    override fun openReadWrite(file: Path, mustCreate: Boolean, mustExist: Boolean): FileHandle {
        file.checkArgs("openReadWrite", "file")
        return delegate.openReadWrite(file, mustCreate, mustExist)
    }

    override fun appendingSink(file: Path, mustExist: Boolean): Sink {
        file.checkArgs("appendingSink", "file")
        return delegate.appendingSink(file, mustExist)
    }

    override fun createDirectory(dir: Path, mustCreate: Boolean) {
        dir.checkArgs("createDirectory", "dir")
        delegate.createDirectory(dir, mustCreate)
    }

    override fun createSymlink(source: Path, target: Path) {
        source.checkArgs("createSymlink", "source")
        target.checkArgs("createSymlink", "target")
        delegate.createSymlink(source, target)
    }

    override fun atomicMove(source: Path, target: Path) {
        source.checkArgs("atomicMove", "source")
        target.checkArgs("atomicMove", "target")
        delegate.atomicMove(source, target)
    }

    /**
     * The delegate is not closed here, so whoever supplied it stays responsible for closing it.
     */
    override fun close() {
        // Nothing to release
    }

    override fun toString() = "${this::class.simpleName}($delegate)"

    companion object {
        // Accepts every path argument as given
        @JvmStatic
        fun Path.checkArgs(functionName: String, parameterName: String) {
        }
    }
}
