package org.android.spdy;

/**
 * Fixed-capacity min-heap keyed by weight, so the least recently accessed entry sits at the root.
 */
public class ByteBufferAndStringMinHeap {
	private ByteBufferAndString[] heap;
	private int size;

	public ByteBufferAndStringMinHeap(int cap) {
		heap = new ByteBufferAndString[cap];
		size = 0;
	}

	public ByteBufferAndString GetMin() {
		// Returns null before the first add.
		return heap[0];
	}

	private void ExChange(int i, int j) {
		ByteBufferAndString ti = heap[i];
		heap[i] = heap[j];
		heap[j] = ti;
		heap[j].locations = j;
		heap[i].locations = i;
	}

	private int left(int i) {
		// Children use 0-based indexing. For example, node 0 has children 1 and 2, and node 1 has
		// children 3 and 4.
		return ((i + 1) << 1) - 1;
	}

	private int right(int i) {
		return (i + 1) << 1;
	}

	private void siftUp(int i) {
		while (i > 0 && heap[i].weight < heap[(i - 1) >> 1].weight) {
			ExChange(i, (i - 1) >> 1);
			i = (i - 1) >> 1;
		}
	}

	/**
	 * Sifts down from the root, or from the given index.
	 */
	private void adjust() {
		adjust(0);
	}

	private void adjust(int i) {
		int l = left(i);
		int r = right(i);
		int tmp = 0;
		while (l < size) {
			tmp = heap[l].weight < heap[i].weight ? l : i;
			tmp = r < size && heap[r].weight < heap[tmp].weight ? r : tmp;
			if (tmp == i) {
				break;
			}
			ExChange(tmp, i);
			i = tmp;
			l = left(tmp);
			r = right(tmp);
		}
	}

	public ByteBufferAndString add(ByteBufferAndString buf) {
		ByteBufferAndString ret = null;
		if (size < heap.length) {
			heap[size] = buf;
			heap[size].locations = size;
			siftUp(size++);
		} else {
			// When full, buf is not stored. The root is removed and returned with locations -1,
			// and size drops by one.
			ret = heap[0];
			heap[0] = heap[--size];
			heap[0].locations = 0;
			adjust();
			ret.locations = -1;
		}
		return ret;
	}

	/**
	 * Entries outside the heap (locations -1) are ignored. Otherwise the entry is sifted down
	 * from its position, typically after access() raised its weight, or up if the wall clock
	 * went back and its weight fell.
	 */
	public void ReJust(ByteBufferAndString buf) {
		if (buf.locations != -1) {
			adjust(buf.locations);
			siftUp(buf.locations);
		}
	}

	public int size() {
		return size;
	}
}
