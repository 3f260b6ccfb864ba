package unnamed;

import kotlin.jvm.functions.Function1;

// A completion handler bound to its job; can be passed to Job.invokeOnCompletion
public abstract class CompletionNode<J> implements Function1 {
    public final J job;

    public CompletionNode(J job) {
        this.job = job;
    }

    @Override
    public abstract Object invoke(Object cause);

    public abstract void onComplete(Throwable cause);
}
