package mobi.ixtevan.lbcinews.api.services;

import n.b_2;
import n.s.c_2;
import n.s.e_2;
import n.s.o_2;
import n.s.x;

/**
 * Fetches a live stream link; the full request URL is passed with each call.
 */
public interface LiveStreamService {

  @e_2 @o_2 b_2<String> getLiveStreamLink(@x String url, @c_2("ID") String ID);
}
