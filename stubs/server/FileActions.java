/*
 * Stand-in server (stubs/server): the images and downloads the stand-in backend's records point at.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * {@code /img/<name>.png[?w=&h=]}: a plain solid-colour PNG (the colour taken from the name) standing in for the
 * backend's pictures, so the image loader gets a real image from this server. {@code /download/<name>}: the file of
 * that name in the "files" folder beside the data file (the update check's dlURL); when absent, a name ending in
 * ".apk" gets a 64 KB stand-in package (not an installable APK, so the app's package check refuses it), others 404.
 */
public class FileActions extends Area {

	public FileActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.raw("img/*", new Action() {
			public Object handle(Request req) throws Exception {
				int w = Math.min(1024, Math.max(1, req.intParam("w", 320)));
				int h = Math.min(1024, Math.max(1, req.intParam("h", 240)));
				return png(w, h, 0x404040 | (req.path.hashCode() & 0xbfbfbf));
			}
		});
		routes.raw("download/*", new Action() {
			public Object handle(Request req) throws Exception {
				File dir = new File(store.dataFile.getAbsoluteFile().getParentFile(), "files");
				File f = new File(dir, new File(req.segment(1)).getName());
				if (f.isFile()) {
					return Files.readAllBytes(f.toPath());
				}
				return f.getName().endsWith(".apk") ? standInPackage(f.getName()) : null;
			}
		});
	}

	/** 64 KB that name the package they stand in for. */
	static byte[] standInPackage(String name) throws Exception {
		byte[] line = ("stand-in update package " + name + "\n").getBytes("UTF-8");
		byte[] out = new byte[64 * 1024];
		for (int i = 0; i < out.length; i++) {
			out[i] = line[i % line.length];
		}
		return out;
	}

	/** A w x h PNG of one RGB colour. */
	static byte[] png(int w, int h, int rgb) throws Exception {
		byte[] raw = new byte[h * (1 + 3 * w)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0; // filter: none
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			z.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		d.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream hd = new DataOutputStream(ihdr);
		hd.writeInt(w);
		hd.writeInt(h);
		hd.write(new byte[] { 8, 2, 0, 0, 0 }); // 8 bits, RGB
		chunk(d, "IHDR", ihdr.toByteArray());
		chunk(d, "IDAT", z.toByteArray());
		chunk(d, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws Exception {
		out.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeInt((int) crc.getValue());
	}
}
