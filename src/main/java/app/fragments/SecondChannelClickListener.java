/*
 * Click handler for the second stream icon of an expandable section. It picks a stream id and type
 * string from the section position and passes them to MoreExpandRenderer.resolveStream.
 */
package app.fragments;

import android.view.View;

import mobi.ixtevan.lbcinews.R;

class SecondChannelClickListener implements View.OnClickListener {
    final MoreExpandRenderer renderer;
    /**
     * Fixed at construction, so one listener serves exactly one section.
     */
    final int parentPosition;

    SecondChannelClickListener(MoreExpandRenderer renderer, int parentPosition) {
        this.renderer = renderer;
        this.parentPosition = parentPosition;
    }

    @Override
    public void onClick(View v) {
        // Like FirstChannelClickListener, but this second icon maps to the second pair of stream ids
        // and the "TYPE_AUDIO_LB2" type.
        if (parentPosition == 0) {
            renderer.resolveStream(R.id.live_lb2_international, "TYPE_STREAM_VIDEO");
        } else {
            renderer.resolveStream(R.id.audio_lb2_international, "TYPE_AUDIO_LB2");
        }
    }
}
