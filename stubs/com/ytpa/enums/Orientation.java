// Stand-in for the player library's Orientation, which no registry here serves.
package com.ytpa.enums;

public enum Orientation { AUTO }
