// Stand-in for Rong IM kit's io.rong.imkit.widget.provider.InputProvider (plain stand-in, not the
// Rong SDK): the "+" panel plugins of the conversation input.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {
    public InputProvider(RongContext context) {
    }

    public abstract static class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }
    }
}
