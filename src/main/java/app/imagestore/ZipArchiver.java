/*
 * Packs a fixed list of files into one ZIP archive at a given path, storing each under its bare
 * file name. zip() opens the output once and copies every source through addToZip in 1024-byte
 * chunks. A finally block closes the stream even when a copy fails midway, and on any IOException
 * the output file is deleted.
 */
package app.imagestore;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipArchiver {

    private final File[] sourceFiles;
    private final File outputFile;

    public ZipArchiver(File[] sourceFiles, File outputFile) {
        this.sourceFiles = sourceFiles;
        this.outputFile = outputFile;
    }

    private void addToZip(File file, ZipOutputStream zos) throws IOException {
        byte data[] = new byte[1024];
        BufferedInputStream origin = new BufferedInputStream(new FileInputStream(file), 1024);
        try {
            // putNextEntry closes the previous entry. Two sources with the same bare name make it
            // throw a ZipException, which is an IOException, so zip() then deletes the archive.
            zos.putNextEntry(new ZipEntry(entryName(file)));

            int count;
            while ((count = origin.read(data, 0, 1024)) != -1) {
                zos.write(data, 0, count);
            }
        } finally {
            origin.close();
        }
    }

    String entryName(File file) {
        // Keeps the text after the last '/'. For example, "/data/files/IMG_1.jpg" becomes
        // "IMG_1.jpg", and a path with no '/' is kept whole because the index becomes -1 + 1 = 0.
        return file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1);
    }

    public File zip() {
        try {
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputFile)));
            try {
                for (File sourceFile : sourceFiles) {
                    addToZip(sourceFile, zipOutputStream);
                }
            } finally {
                zipOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partial archive is not handed on as the files' archive: what reads it fails.
            outputFile.delete();
        }
        // The same File object is returned whether the archive was written or deleted, so it may
        // not exist.
        return outputFile;
    }

}
