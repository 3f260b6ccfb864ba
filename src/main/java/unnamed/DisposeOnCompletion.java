/*
 * Job completion handler that disposes the given handle once the job completes.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisposeOnCompletion extends CompletionNode<Job> {
    public final DisposableHandle disposable;

    public DisposeOnCompletion(@NotNull Job job, @NotNull DisposableHandle disposable) {
        super(job);
        this.disposable = disposable;
    }

    @Override
    public Object invoke(Object cause) {
        // Invoked as a function with the completion cause; a null cause passes the cast and is
        // forwarded.
        this.onComplete((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void onComplete(@Nullable Throwable cause) {
        // Disposes regardless of the cause, null or not.
        this.disposable.dispose();
    }

    @Override
    @NotNull
    public String toString() {
        return "DisposeOnCompletion[" + this.disposable + ']';
    }
}
