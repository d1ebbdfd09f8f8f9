// Stand-in for Rong IM kit's io.rong.imkit.widget.provider.ImageInputProvider (plain stand-in, not
// the Rong SDK): the "picture" plugin.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {
    public ImageInputProvider(RongContext context) {
        super(context);
    }
}
