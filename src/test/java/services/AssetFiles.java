/*
 * Stands in for libGDX's Files by serving Internal files from a folder on disk. Every other file
 * type and storage query goes to the wrapped Files. An internal handle keeps its path relative and
 * adds the root folder only when the real File is asked for. Its child, sibling and parent handles
 * are also AssetHandles, so moving between files stays under the root.
 */
package services;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/** Reads internal files from a folder, as Android reads its assets folder (for the tests). */
public final class AssetFiles implements Files {
	final Files files;
	final File root;

	public AssetFiles(Files files, File root) {
		this.files = files;
		this.root = root;
	}

	/**
	 * An Internal request through getFileHandle is routed to internal(), just like a direct call.
	 */
	public FileHandle getFileHandle(String path, FileType type) { return type == FileType.Internal ? internal(path) : files.getFileHandle(path, type); }
	public FileHandle classpath(String path) { return files.classpath(path); }
	public FileHandle internal(String path) { return new AssetHandle(new File(path)); }
	public FileHandle external(String path) { return files.external(path); }
	public FileHandle absolute(String path) { return files.absolute(path); }
	public FileHandle local(String path) { return files.local(path); }
	public String getExternalStoragePath() { return files.getExternalStoragePath(); }
	public boolean isExternalStorageAvailable() { return files.isExternalStorageAvailable(); }
	public String getLocalStoragePath() { return files.getLocalStoragePath(); }
	public boolean isLocalStorageAvailable() { return files.isLocalStorageAvailable(); }

	final class AssetHandle extends FileHandle {
		AssetHandle(File file) { super(file, FileType.Internal); }
		/**
		 * The root is added here, so with root src/main/assets the path ui/a.xml maps to
		 * src/main/assets/ui/a.xml.
		 */
		public File file() { return new File(root, file.getPath()); }
		/**
		 * An empty path stands for the root itself. new File(new File(""), name) would resolve
		 * against a system-dependent default directory, so the name is used alone instead.
		 */
		public FileHandle child(String name) { return new AssetHandle(file.getPath().isEmpty() ? new File(name) : new File(file, name)); }
		/**
		 * For a top-level name, getParent() is null, and new File(null, name) then gives just the
		 * name.
		 */
		public FileHandle sibling(String name) { return new AssetHandle(new File(file.getParent(), name)); }
		/**
		 * A top-level file's parent is the empty path, which file() turns into the root folder.
		 */
		public FileHandle parent() { return new AssetHandle(file.getParentFile() == null ? new File("") : file.getParentFile()); }
	}
}
