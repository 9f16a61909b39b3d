// Stand-in for net.minecraftforge.client.model.generators.BlockStateProvider: writes blockstate, block model and block item model JSON.
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

import net.minecraft.core.Direction;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider models;
    private final Map<ResourceLocation, JsonObject> blockStates = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.models = new BlockModelProvider(modid, existingFileHelper);
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() {
        return models;
    }

    @Override
    public void run() throws IOException {
        blockStates.clear();
        models.clear();
        registerStatesAndModels();
        models.write(output);
        for (Map.Entry<ResourceLocation, JsonObject> state : blockStates.entrySet()) {
            DataProvider.saveStable(state.getValue(), output.json("assets", "blockstates", state.getKey()));
        }
    }

    /** A variant for every state: y from facing (north 0, east 90, south 180, west 270), x from face if any (floor 0, wall 90, ceiling 180). */
    public void horizontalBlock(Block block, ModelFile model) {
        model.assertExistence();
        List<Property<?>> properties = new ArrayList<>(block.getStateDefinition().getProperties());
        properties.sort(Comparator.comparing(Property::getName));
        List<Map<String, Object>> states = new ArrayList<>();
        states.add(new LinkedHashMap<>());
        for (Property<?> property : properties) {
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> state : states) {
                for (Object value : property.getPossibleValues()) {
                    Map<String, Object> copy = new LinkedHashMap<>(state);
                    copy.put(property.getName(), value);
                    next.add(copy);
                }
            }
            states = next;
        }
        JsonObject variants = new JsonObject();
        for (Map<String, Object> state : states) {
            // Forge's horizontalBlock ignores the face property; an x rotation from face belongs
            // to its horizontalFaceBlock, which also turns ceiling variants by 180 in y, and this
            // code does not.
            if (!(state.get("facing") instanceof Direction facing) || facing == Direction.UP || facing == Direction.DOWN) {
                throw new IllegalArgumentException("Block " + key(block) + " has no horizontal facing property");
            }
            int x = state.get("face") instanceof AttachFace face ? (face == AttachFace.FLOOR ? 0 : face == AttachFace.WALL ? 90 : 180) : 0;
            String variant = state.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(","));
            variants.add(variant, variant(model, x, yRotation(facing)));
        }
        addBlockState(block, variants);
    }

    public void simpleBlock(Block block, ModelFile model) {
        model.assertExistence();
        JsonObject variants = new JsonObject();
        variants.add("", variant(model, 0, 0));
        addBlockState(block, variants);
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        model.assertExistence();
        models.withParent("item/" + key(block).getPath(), model.getLocation(), Map.of());
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    public ModelFile cubeAll(Block block) {
        ResourceLocation key = key(block);
        return models.cubeAll(key.getPath(), new ResourceLocation(key.getNamespace(), "block/" + key.getPath()));
    }

    private void addBlockState(Block block, JsonObject variants) {
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        if (blockStates.put(key(block), json) != null) {
            throw new IllegalStateException("Block state for " + key(block) + " is already defined");
        }
    }

    private static JsonObject variant(ModelFile model, int x, int y) {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (x != 0) {
            json.addProperty("x", x);
        }
        if (y != 0) {
            json.addProperty("y", y);
        }
        return json;
    }

    private static int yRotation(Direction facing) {
        return switch (facing) {
            case EAST -> 90;
            case SOUTH -> 180;
            case WEST -> 270;
            default -> 0;
        };
    }

    private static ResourceLocation key(Block block) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        if (key == null) {
            throw new IllegalStateException("Block " + block + " is not registered");
        }
        return key;
    }
}
