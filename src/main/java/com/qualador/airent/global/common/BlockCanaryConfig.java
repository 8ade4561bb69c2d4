/*
 * Empty subclass of BlockCanaryContext, so every block-detection setting keeps the library
 * default.
 */
package com.qualador.airent.global.common;

import com.github.moduth.blockcanary.BlockCanaryContext;

public class BlockCanaryConfig extends BlockCanaryContext {
}
