/*
 * Has two roles. As a sample consumer it passes timed bytes through CaptionUtil.consume to a
 * UserDataReader's outputs. As an operation it sends a VideoInfo target to a listener's
 * onVideoSizeChanged.
 */
package app.action;

import captions.CaptionUtil;

import media.Player;
import media.VideoInfo;

import mediautil.ByteData;
import mediautil.OperationBase;

import reader.UserDataReader;

import timing.TimedQueue;

public final class PlayerCallback implements OperationBase.Operation, TimedQueue.SampleConsumer {
    public final Object target;

    public PlayerCallback(Object target) {
        this.target = target;
    }

    @Override
    public void consume(long value, ByteData data) {
        CaptionUtil.consume(value, data, ((UserDataReader) target).outputs);
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onVideoSizeChanged((VideoInfo) target);
    }
}
