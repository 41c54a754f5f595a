/*
 * Reads a bundled asset file as text with the default charset and returns it as one string.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAsset(Context context, String fileName) {
        StringBuilder buf = new StringBuilder();
        AssetManager assets = context.getAssets();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(assets.open(fileName)))) {
            String str;
            while ((str = in.readLine()) != null) {
                // readLine drops line endings, so lines are joined with no separator; after an
                // IOException whatever was read so far is returned.
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }
}
