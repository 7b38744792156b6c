package com.lorrilio.gamedev.mobile.utils;

import java.util.Random;

/**
 * The game's random source; nextInt(n) gives 0 to n-1, as CLDC 1.1's Random does.
 */
public class GRandom extends Random {
}
