/*
 * Routes incoming data to the target, whose type depends on the interface used: timed samples go
 * through CaptionUtil.consume to a StreamExtractor's outputs, and subtitle chunks go to a
 * TextRenderer.Sink.
 */
package app.action;

import captions.CaptionUtil;

import extract.StreamExtractor;

import mediautil.ByteData;
import mediautil.Consumer;

import output.TextRenderer;

import subtitle.SubtitleChunk;

import timing.TimedQueue;

public final class ChannelCallback implements TimedQueue.SampleConsumer, Consumer {
    public final Object target;

    public ChannelCallback(Object target) {
        this.target = target;
    }

    @Override
    public void consume(long value, ByteData data) {
        // Target must be a StreamExtractor here; the timestamp and bytes are passed on as given.
        CaptionUtil.consume(value, data, ((StreamExtractor) target).outputs);
    }

    @Override
    public void accept(Object object) {
        SubtitleChunk chunk = (SubtitleChunk) object;
        ((TextRenderer.Sink) target).onChunk(chunk);
    }
}
