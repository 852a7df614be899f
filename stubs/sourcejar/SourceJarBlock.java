// Stand-in Source machine (stubs/, not from any mod): a jar that holds Source up to its capacity.
// The pipes reach it by reflection only, through getSource, addSource and removeSource.
package sourcejar;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SourceJarBlock extends Block implements EntityBlock {
	public static final int CAPACITY = 10000;
	public static final SourceJarBlock BLOCK = new SourceJarBlock();
	public static final BlockEntityType<Entity> TYPE = BlockEntityType.Builder.of(Entity::new, BLOCK).build(null);

	public SourceJarBlock() {
		super(BlockBehaviour.Properties.of());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new Entity(pos, state);
	}

	public static class Entity extends BlockEntity {
		private int source;

		public Entity(BlockPos pos, BlockState state) {
			super(TYPE, pos, state);
		}

		public int getSource() {
			return source;
		}

		public void addSource(int amount) {
			source = Math.min(CAPACITY, source + amount);
		}

		public void removeSource(int amount) {
			source = Math.max(0, source - amount);
		}
	}
}
