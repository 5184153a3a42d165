/*
 * Stand-in for the Nokia Sound API's SoundListener, which no registry serves. The game only looks
 * it up by name to tell that the phone has the Sound API, so it has no members.
 */
package com.nokia.mid.sound;

public interface SoundListener {
}
