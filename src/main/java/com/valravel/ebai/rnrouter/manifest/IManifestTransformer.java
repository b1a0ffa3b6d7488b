/*
 * Maps a manifest string to the one actually used; NoopTransformer returns its input unchanged and
 * is ManifestRegistry's default transformer.
 */
package com.valravel.ebai.rnrouter.manifest;

/**
 * transform one manifest to another
 *
 */
public interface IManifestTransformer {
    String transform(String originManifest);

    class NoopTransformer implements IManifestTransformer {

        @Override
        public String transform(String originManifest) {
            return originManifest;
        }
    }
}
