/*
 * Three modes; MediaUrlFetcher posts no URL once the mode is PLAYER_STOP.
 */
package com.mb.mayboon.control;

enum PlayerMode {
    PLAYER_PLAY,
    PLAYER_VOD,
    PLAYER_STOP
}
