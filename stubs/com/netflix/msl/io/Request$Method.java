/* Stands in for the maker's message-security library (MSL), which cannot be had: the remote end a message goes to, as the message context sees it. */
package com.netflix.msl.io;

public interface Request$Method {
}
