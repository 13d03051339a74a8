// Stand-in for Minecraft 26.1's PoseStack: a stack of poses; the mod applies no transform, so a pose carries none.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose());
	}

	public void pushPose() {
		poses.push(new Pose());
	}

	public void popPose() {
		poses.pop();
	}

	public Pose last() {
		return poses.peek();
	}

	public static class Pose {
	}
}
