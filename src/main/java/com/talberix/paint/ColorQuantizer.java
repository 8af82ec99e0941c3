/*
 * Reduces RGB bytes to a 256-colour palette by training 256 colour nodes toward sampled pixels.
 * The bytes are read as consecutive r,g,b triplets, and pixelCount is used as the byte length.
 * Calls must follow this order: construct, learn, unbias, buildIndex, then getColorMap and
 * nearestIndex. learn works in channel values scaled by 16. unbias scales them back to 0..255 and
 * stamps each node's position into slot 3. buildIndex sorts nodes by green and fills the green
 * lookup that nearestIndex starts from, and getColorMap emits the palette in stamped order.
 */
package com.talberix.paint;

/**
 * Reduces an image to a 256 colour palette with a self-organising network of colour nodes.
 */

final class ColorQuantizer {
    /**
     * Each node is {r, g, b, index}. The index slot is filled by unbias and carried along by
     * buildIndex's swaps.
     */
    protected int[][] network;
    /**
     * Indexed by green value 0..255, giving the node position where nearestIndex starts searching.
     */
    protected int[] nodeIndex;
    protected int[] nodeBias;
    protected int[] nodeFreq;
    /**
     * Pull strength for neighbours at each distance from the winning node, recomputed as the
     * radius and alpha shrink.
     */
    protected int[] radiusPower;
    protected byte[] pixels;
    protected int pixelCount;
    protected int sampleFactor;
    protected int decayRate;

    /**
     * Nodes start on the grey diagonal at i*4096/256 = 16i per channel in the scaled space, so
     * node 0 is black and node 255 is at 4080. Every node starts with frequency 256 and bias 0.
     */
    public ColorQuantizer(byte[] pixels, int pixelCount, int sampleFactor) {
        this.nodeIndex = new int[256];
        this.nodeBias = new int[256];
        this.nodeFreq = new int[256];
        this.radiusPower = new int[32];
        this.pixels = pixels;
        this.pixelCount = pixelCount;
        this.sampleFactor = sampleFactor;
        this.network = new int[256][];

        for(int i = 0; i < 256; ++i) {
            this.network[i] = new int[4];
            int[] node = this.network[i];
            int value = (i << 12) / 256;
            node[2] = value;
            node[1] = value;
            node[0] = value;
            this.nodeFreq[i] = 256;
            this.nodeBias[i] = 0;
        }

    }

    /**
     * Requires buildIndex, so nodes are sorted by green. Returns the slot-3 index of the node with
     * the smallest |dr|+|dg|+|db|. bestDist starts at 1000, above the largest possible 3*255=765,
     * so the first node examined always sets best.
     */
    public final int nearestIndex(int r, int g, int b) {
        // search outwards from the index entry for g, upwards and downwards at the same time
        int up = this.nodeIndex[g];
        int best = -1;
        int bestDist = 1000;
        int down = up - 1;

        while(up < 256 || down >= 0) {
            if(up < 256) {
                int[] node = this.network[up];
                int d1 = node[1] - g;
                // Nodes above are sorted by increasing green, so once the green gap alone reaches
                // bestDist, no node further up can win and the upward side stops.
                if(d1 >= bestDist) {
                    up = 256;
                } else {
                    ++up;
                    if(d1 < 0) {
                        d1 = -d1;
                    }

                    int d0 = node[0] - r;
                    if(d0 < 0) {
                        d0 = -d0;
                    }

                    // Blue is only measured when red plus green is still below the best, saving
                    // work on clear losers.
                    int partial = d0 + d1;
                    if(partial < bestDist) {
                        int d2 = node[2] - b;
                        if(d2 < 0) {
                            d2 = -d2;
                        }

                        int total = partial + d2;
                        if(total < bestDist) {
                            bestDist = total;
                            best = node[3];
                        }
                    }
                }
            }

            if(down >= 0) {
                int[] node = this.network[down];
                int d1 = g - node[1];
                // Mirror of the upward cut-off: nodes further down have smaller green.
                if(d1 >= bestDist) {
                    down = -1;
                    continue;
                }

                --down;
                if(d1 < 0) {
                    d1 = -d1;
                }

                int d0 = node[0] - r;
                if(d0 < 0) {
                    d0 = -d0;
                }

                int partial = d0 + d1;
                if(partial < bestDist) {
                    int d2 = node[2] - b;
                    if(d2 < 0) {
                        d2 = -d2;
                    }

                    int total = d2 + partial;
                    if(total < bestDist) {
                        bestDist = total;
                        best = node[3];
                    }
                }
            }
        }

        return best;
    }

    /**
     * Produces 768 bytes, r,g,b per palette entry. order inverts slot 3, so entry i comes from the
     * node stamped i by unbias, wherever buildIndex moved it. Values above 127 come out as
     * negative bytes but keep their unsigned bits.
     */
    public final byte[] getColorMap() {
        byte[] map = new byte[3 * 256];
        int[] order = new int[256];

        int i;
        for(i = 0; i < 256; ++i) {
            order[this.network[i][3]] = i;
        }

        i = 0;

        for(int k = 0; i < 256; ++i) {
            int j = order[i];
            int k1 = k + 1;
            map[k] = (byte)this.network[j][0];
            int k2 = k1 + 1;
            map[k1] = (byte)this.network[j][1];
            map[k2] = (byte)this.network[j][2];
            k = k2 + 1;
        }

        return map;
    }

    /**
     * Selection-sorts the nodes by green, swapping the four fields in place. It also records
     * nodeIndex[g] as the midpoint of the run of nodes with green g. Greens must be 0..255, which
     * unbias provides, because they index nodeIndex.
     */
    public final void buildIndex() {
        int startPos = 0;
        int previousCol = 0;

        for(int i = 0; i < 256; ++i) {
            int[] node = this.network[i];
            int smallVal = node[1];
            int smallPos = i;

            for(int j = i + 1; j < 256; ++j) {
                int[] other = this.network[j];
                if(other[1] < smallVal) {
                    smallVal = other[1];
                    smallPos = j;
                }
            }

            int[] smallest = this.network[smallPos];
            if(i != smallPos) {
                int swap = smallest[0];
                smallest[0] = node[0];
                node[0] = swap;
                swap = smallest[1];
                smallest[1] = node[1];
                node[1] = swap;
                swap = smallest[2];
                smallest[2] = node[2];
                node[2] = swap;
                swap = smallest[3];
                smallest[3] = node[3];
                node[3] = swap;
            }

            if(smallVal != previousCol) {
                // Precedence makes this (startPos + i) >> 1. Example: nodes 10..13 with green 40
                // followed by a run starting at 14 give nodeIndex[40] = 24>>1 = 12, and greens
                // 41..smallVal-1 map to 14.
                this.nodeIndex[previousCol] = startPos + i >> 1;

                for(int j = previousCol + 1; j < smallVal; ++j) {
                    this.nodeIndex[j] = i;
                }

                previousCol = smallVal;
                startPos = i;
            }
        }

        // Closes the last run, and maps every green above it to the final node.
        this.nodeIndex[previousCol] = startPos + 255 >> 1;

        for(int j = previousCol + 1; j < 256; ++j) {
            this.nodeIndex[j] = 255;
        }

    }

    /**
     * Images under 1509 bytes sample every pixel. decayRate grows with sampleFactor: factor 10
     * gives 9/3+30 = 33. Alpha decays once per 1% of the samples, so there are about 100 decay
     * rounds. Example: 30000 bytes at factor 10 gives 1000 samples, decaying every 10.
     */
    public final void learn() {
        if(this.pixelCount < 1509) {
            this.sampleFactor = 1;
        }

        this.decayRate = (this.sampleFactor - 1) / 3 + 30;
        byte[] bytes = this.pixels;
        int limit = this.pixelCount;
        int samples = this.pixelCount / (this.sampleFactor * 3);
        int delta = samples / 100;

        for(int i = 0; i < 32; ++i) {
            // Initial falloff over 32 neighbours. Entry 1 is (1023*256/1024)*1024 = 255*1024 =
            // 261120, about 99.6% of the 262144 divisor, so the nearest neighbours first move
            // almost all the way to the sample.
            this.radiusPower[i] = (1024 - i * i) * 256 / 1024 * 1024;
        }

        // prime stride so that the samples are spread over the whole image
        int step = this.pixelCount < 1509?3:(this.pixelCount % 499 != 0?1497:(this.pixelCount % 491 != 0?1473:(this.pixelCount % 487 != 0?1461:1509)));
        int pos = 0;
        int alpha = 1024;
        int rad = 32;
        int radius = 2048;
        int sample = 0;

        while(sample < samples) {
            // Bytes are read unsigned and multiplied by 16 to match the node scale.
            int r = (bytes[pos + 0] & 255) << 4;
            int g = (bytes[pos + 1] & 255) << 4;
            int b = (bytes[pos + 2] & 255) << 4;
            int bestDist = Integer.MAX_VALUE;
            int bestBiasDist = Integer.MAX_VALUE;
            int bestPos = -1;
            int bestBiasPos = -1;

            for(int i = 0; i < 256; ++i) {
                int[] node = this.network[i];
                int d0 = node[0] - r;
                if(d0 < 0) {
                    d0 = -d0;
                }

                int d1 = node[1] - g;
                if(d1 < 0) {
                    d1 = -d1;
                }

                int d2 = node[2] - b;
                if(d2 < 0) {
                    d2 = -d2;
                }

                int dist = d1 + d0 + d2;
                if(dist < bestDist) {
                    bestDist = dist;
                    bestPos = i;
                }

                // The biased distance favours nodes whose accumulated bias is high, that is nodes
                // seldom chosen, so unused nodes are drawn into use.
                int biasDist = dist - (this.nodeBias[i] >> 12);
                if(biasDist < bestBiasDist) {
                    bestBiasDist = biasDist;
                    bestBiasPos = i;
                }

                // Each node's frequency decays by 1/1024 per sample, and that amount moves into
                // its bias.
                int betaFreq = this.nodeFreq[i] >> 10;
                this.nodeFreq[i] -= betaFreq;
                this.nodeBias[i] += betaFreq << 10;
            }

            // The plain nearest node gains frequency and loses bias, making it less likely to win
            // the biased contest next time.
            this.nodeFreq[bestPos] += 64;
            this.nodeBias[bestPos] -= 65536;
            int[] winner = this.network[bestBiasPos];
            // The biased winner moves toward the sample by alpha/1024 of the gap. Alpha starts at
            // 1024, so early winners jump onto the sample.
            winner[0] -= (winner[0] - r) * alpha / 1024;
            winner[1] -= (winner[1] - g) * alpha / 1024;
            winner[2] -= (winner[2] - b) * alpha / 1024;
            if(rad != 0) {
                // move the neighbours of the winning node towards the sample
                int lo = bestBiasPos - rad;
                // Exclusive bounds are clipped to -1 and 256, so the neighbour indices stay within
                // 0..255.
                if(lo < -1) {
                    lo = -1;
                }

                int hi = bestBiasPos + rad;
                if(hi > 256) {
                    hi = 256;
                }

                int m = 1;
                int below = bestBiasPos - 1;
                int above = bestBiasPos + 1;

                while(above < hi || below > lo) {
                    int power = this.radiusPower[m++];
                    if(above < hi) {
                        int[] node = this.network[above++];

                        try {
                            node[0] -= (node[0] - r) * power / 262144;
                            node[1] -= (node[1] - g) * power / 262144;
                            node[2] -= (node[2] - b) * power / 262144;
                        } catch (Exception e) {
                        }
                    }

                    if(below > lo) {
                        int[] node = this.network[below--];

                        try {
                            node[0] -= (node[0] - r) * power / 262144;
                            node[1] -= (node[1] - g) * power / 262144;
                            node[2] -= power * (node[2] - b) / 262144;
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // Wraps by subtracting the length instead of resetting to 0, so the walk keeps
            // drifting across the image.
            pos += step;
            if(pos >= limit) {
                pos -= this.pixelCount;
            }

            ++sample;
            // With fewer than 100 samples delta would be 0, and sample % 0 would throw. Setting it
            // to 1 decays on every sample instead.
            if(delta == 0) {
                delta = 1;
            }

            if(sample % delta == 0) {
                alpha -= alpha / this.decayRate;
                // Radius loses 1/30 per round and rad is radius/64, starting at 32. Once rad
                // reaches 1 or less it is set to 0, and only the winner moves from then on.
                radius -= radius / 30;
                rad = radius >> 6;
                if(rad <= 1) {
                    rad = 0;
                }

                for(int i = 0; i < rad; ++i) {
                    // Falloff is quadratic in distance and scaled by the current alpha, so
                    // neighbour pull weakens as training proceeds.
                    this.radiusPower[i] = (rad * rad - i * i) * 256 / (rad * rad) * alpha;
                }
            }
        }

    }

    /**
     * Must run before buildIndex and getColorMap. It scales channels back to 0..255 and stamps
     * each node's current position as its palette index.
     */
    public final void unbias() {
        for(int i = 0; i < 256; ++i) {
            int[] node = this.network[i];
            node[0] >>= 4;
            node[1] >>= 4;
            node[2] >>= 4;
            node[3] = i;
        }

    }
}
