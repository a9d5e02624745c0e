/* Stand-in for AndEngine's TMXLoader (no registry serves AndEngine's TMX extension): written from what the game calls; reads the map's layout, loads no tilesets. */
package org.andengine.extension.tmx;

import android.content.res.AssetManager;
import android.util.Xml;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads Tiled .tmx map files (XML) from the assets: the map's tile size, its tile layers' sizes and
 * its object groups. Tiles are not drawn, so tilesets, tile data and properties are skipped, and
 * the texture manager, options and buffer manager go unused.
 */
public class TMXLoader {

	private final AssetManager mAssetManager;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mAssetManager = pAssetManager;
	}

	/**
	 * @throws TMXLoadException if the asset can't be opened or isn't a readable map.
	 */
	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			return load(in);
		} catch (final IOException | XmlPullParserException e) {
			throw new TMXLoadException("Could not load TMXTiledMap from asset: " + pAssetPath, e);
		}
	}

	/**
	 * The map is the root element; layers and object groups are its children and objects theirs.
	 * Object groups nested deeper (a tileset's per-tile collision shapes) are not the map's.
	 */
	private static TMXTiledMap load(final InputStream pInputStream) throws IOException, XmlPullParserException, TMXLoadException {
		final XmlPullParser parser = Xml.newPullParser();
		parser.setInput(pInputStream, null);

		TMXTiledMap map = null;
		int tileWidth = 0;
		int tileHeight = 0;
		TMXObjectGroup objectGroup = null;

		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			final String tag = parser.getName();
			final int depth = parser.getDepth();

			if (depth == 1) {
				if (!tag.equals("map")) {
					throw new TMXLoadException("Root element is <" + tag + ">, not <map>");
				}
				map = new TMXTiledMap();
				tileWidth = getIntAttribute(parser, "tilewidth");
				tileHeight = getIntAttribute(parser, "tileheight");
			} else if (depth == 2) {
				objectGroup = null;
				if (tag.equals("layer")) {
					map.addTMXLayer(new TMXLayer(getIntAttribute(parser, "width") * tileWidth, getIntAttribute(parser, "height") * tileHeight));
				} else if (tag.equals("objectgroup")) {
					objectGroup = new TMXObjectGroup(parser.getAttributeValue(null, "name"));
					map.addTMXObjectGroup(objectGroup);
				}
			} else if (depth == 3 && objectGroup != null && tag.equals("object")) {
				objectGroup.getTMXObjects().add(new TMXObject(
						getIntAttribute(parser, "x"),
						getIntAttribute(parser, "y"),
						getIntAttribute(parser, "width", 0),
						getIntAttribute(parser, "height", 0)));
			}
		}

		if (map == null) {
			throw new TMXLoadException("No <map> element");
		}
		return map;
	}

	private static int getIntAttribute(final XmlPullParser pParser, final String pName) throws TMXLoadException {
		final String value = pParser.getAttributeValue(null, pName);
		if (value == null) {
			throw new TMXLoadException("<" + pParser.getName() + "> has no '" + pName + "' attribute (line " + pParser.getLineNumber() + ")");
		}
		return parseInt(pParser, pName, value);
	}

	private static int getIntAttribute(final XmlPullParser pParser, final String pName, final int pDefault) throws TMXLoadException {
		final String value = pParser.getAttributeValue(null, pName);
		return value == null ? pDefault : parseInt(pParser, pName, value);
	}

	private static int parseInt(final XmlPullParser pParser, final String pName, final String pValue) throws TMXLoadException {
		try {
			return Integer.parseInt(pValue);
		} catch (final NumberFormatException e) {
			throw new TMXLoadException("<" + pParser.getName() + "> has a '" + pName + "' that is not a whole number: " + pValue + " (line " + pParser.getLineNumber() + ")", e);
		}
	}
}
