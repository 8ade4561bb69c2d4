package com.qualador.airent.global.common;

import com.github.moduth.blockcanary.b;

public class BlockCanaryConfig extends b {
}
