/*
 * Lifecycle states; PrepareHandler waits for PLAYER_IDLE, then sets PLAYER_PREPARING.
 */
package com.mb.mayboon.control;

enum PlayerState {
    PLAYER_IDLE,
    PLAYER_PREPARING,
    PLAYER_PREPARED
}
