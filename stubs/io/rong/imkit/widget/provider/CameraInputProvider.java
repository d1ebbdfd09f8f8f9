// Stand-in for Rong IM kit's io.rong.imkit.widget.provider.CameraInputProvider (plain stand-in,
// not the Rong SDK): the "camera" plugin.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {
    public CameraInputProvider(RongContext context) {
        super(context);
    }
}
