/*
 * Holds one static, mutable list of ImageMetaData shared across the whole process.
 */
package app.image2;

import base.wysa.model.ImageMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageMetaRegistry  {
	public static List<ImageMetaData> imageMetaDataList =
			new ArrayList<>();

	static {
		new HashMap<>();
	}
}
