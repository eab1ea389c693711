package com.lorsavan.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public class FileZipper {
	protected static final Logger LOG = Logger.getLogger(FileZipper.class);
	private String zipFilePath;
	private String zipFileName;

	/**
	 * Constructor con datos basicos del zip a generar.
	 * 
	 * @param pZipFilePath
	 *            Directorio donde se generara el zip.
	 * @param pZipFileName
	 *            Nombre del zip a usar.
	 */
	public FileZipper(String pZipFilePath, String pZipFileName) {
		setZipFilePath(pZipFilePath);
		setZipFileName(pZipFileName);
	}

	/**
	 * Permite comprimir varios archivos.
	 * 
	 * @param pFilePaths
	 *            Listado de rutas de archivos con sus nombres.
	 * @return El objeto {@code File} del zip generado.
	 */
	public File zipFiles(String ... pFilePaths) {
		// One 1024-byte buffer is reused for every file.
		byte[] buf = new byte[1024];
		ZipOutputStream out = null;
		FileInputStream in = null;
		try {

			String zipFullName = getFullZipFileName();
			LOG.info("Archivo Zip: " + zipFullName);

			// An existing zip at this path is overwritten.
			out = new ZipOutputStream(new FileOutputStream(zipFullName));

			// Compress the files
			for (String pFilePath : pFilePaths) {
				// Each entry is named by the file's last path part only, so "a/x.txt" is stored as
				// "x.txt".
				File file = new File(pFilePath);
				in = new FileInputStream(file);

				// Add ZIP entry to output stream.
				out.putNextEntry(new ZipEntry(file.getName()));

				// Transfer bytes from the file to the ZIP file
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}

				// Complete the entry
				out.closeEntry();
				in.close();
			}

			// Complete the ZIP file
			out.close();
		} catch (Exception e) {
			// Any failure leaves as an unchecked exception.
			throw new RuntimeException(e.getMessage(), e.getCause());
		} finally {
			// After a failure the streams still open are closed; closing a closed one does nothing.
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				LOG.warn("No se pudo cerrar el archivo Zip", e);
			}
		}
		// The returned File is built from the path and name as they are when the method returns.
		return new File(getFullZipFileName());
	}

	/**************************************************************************
	 * Methods to get and set.
	 *************************************************************************/
	public void setZipFilePath(String pZipFilePath) {
		this.zipFilePath = pZipFilePath;
	}

	public void setZipFileName(String pZipFileName) {
		this.zipFileName = pZipFileName;
	}

	public String getZipFilePath() {
		return this.zipFilePath;
	}

	public String getZipFileName() {
		return this.zipFileName;
	}

	/**************************************************************************
	 * Private methods.
	 *************************************************************************/
	private String getFullZipFileName() {
		// The zip path is the directory plus "/" plus the name, so "/tmp" and "out.zip" give
		// "/tmp/out.zip".
		return getZipFilePath() + "/" + getZipFileName();
	}
}
