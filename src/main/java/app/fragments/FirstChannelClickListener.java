/*
 * Click handler for the first stream icon of an expandable section. It hands
 * MoreExpandRenderer.resolveStream a stream id and a type string, and the pair is chosen by the
 * section position given when the listener was built.
 */
package app.fragments;

import android.view.View;

import mobi.ixtevan.lbcinews.R;

class FirstChannelClickListener implements View.OnClickListener {
    final MoreExpandRenderer renderer;
    /**
     * Final and set once, so each section needs its own listener; a listener shared between
     * sections would always resolve the first section's pair.
     */
    final int parentPosition;

    FirstChannelClickListener(MoreExpandRenderer renderer, int parentPosition) {
        this.renderer = renderer;
        this.parentPosition = parentPosition;
    }

    @Override
    public void onClick(View v) {
        // Position 0 is the first section added in setupExpandable. Every other position gets the
        // audio resource id. This icon always maps to the first pair of stream ids.
        if (parentPosition == 0) {
            renderer.resolveStream(R.id.live_lbc_international, "TYPE_STREAM_VIDEO");
        } else {
            renderer.resolveStream(R.id.audio_lbc_international, "TYPE_AUDIO_INTERNATIONAL");
        }
    }
}
